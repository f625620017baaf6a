package app.context;

/**
 * run returns Object, so callers have to cast the result themselves.
 */
public interface SuspendBlock {
    Object run(b7.p_2 block, s6.d_2 continuation);
}

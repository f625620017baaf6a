package app.page;

import b7.l_2;

import c7.s_2;
import c7.t_2;

public final class StringToFabSize extends t_2 implements l_2 {
    public StringToFabSize() {
        super(1);
    }

    /**
     * Maps any string to M and ignores its content.
     */
    public final Enum fromKey(final String key) {
        s_2.e(key, "it");
        return SettingsFlows.FabSize.M;
    }

    @Override
    public Object s(Object o) {
        return fromKey((String) o);
    }
}

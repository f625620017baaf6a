/*
 * Builds settings screens from a small DSL. buildItems hands a collector, wrapped around a fresh
 * list, to a block and returns that list. The nested interfaces split the building surface into an
 * item sink, switch and slider builders, and section scopes, and each has a static helper class
 * that holds the shared logic. In those helpers a resource list becomes a list, a list becomes an
 * int slider over element indices, and an int slider becomes a float slider with step 1. Only the
 * float-slider and switch helpers create items through addItem. Resource variants first resolve
 * strings and drawables from the Context obtained for a ComponentCallbacks.
 */
package app.settings;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.drawable.Drawable;

import app.context.ContextUtilsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SettingsDsl {
    /**
     * Single shared instance. The class holds no state, and the private constructor keeps this the
     * only instance.
     */
    public static final SettingsDsl INSTANCE = new SettingsDsl();

    private SettingsDsl() {
    }

    /**
     * Runs dsl once with an ElementCollector bound to a new ArrayList and returns that same list
     * uncopied. The result holds whatever the collector put into it during the call, and a block
     * that adds nothing yields an empty list.
     */
    public final List buildItems(Function1 dsl) {
        Intrinsics.checkNotNullParameter(dsl, "dsl");
        ArrayList collector = new ArrayList();
        ElementCollector elementCollector = new ElementCollector(collector);
        dsl.invoke(elementCollector);
        return collector;
    }

    /**
     * Lets optional entries be passed straight in: a null item is silently skipped, while a null
     * sink fails the not-null check first.
     */
    public final void addIfNotNull(ItemSink itemSink, SettingsItem item) {
        Intrinsics.checkNotNullParameter(itemSink, "<this>");
        if (item != null) {
            itemSink.addItem(item);
        }
    }

    /**
     * Feeds the items to the sink in array order through addIfNotNull, so null elements are
     * dropped and an empty array adds nothing.
     */
    public final void addAll(ItemSink itemSink, SettingsItem... items) {
        Intrinsics.checkNotNullParameter(itemSink, "<this>");
        Intrinsics.checkNotNullParameter(items, "items");
        for (SettingsItem item : items) {
            addIfNotNull(itemSink, item);
        }
    }

    /**
     * The one path by which finished items reach the collected list; every builder interface here
     * extends it.
     */
    public interface ItemSink {
        void addItem(SettingsItem item);
    }

    /**
     * Full building surface, combining the item sink with the switch and slider builders;
     * SettingsSection adds section scoping on top.
     */
    public interface SettingsBuilder extends ItemSink, SwitchBuilder, SliderBuilder {
        
        /**
         * Static forwarders that take the builder as an explicit first argument, repeat the
         * not-null checks, and hand every argument unchanged to the slider or switch helpers.
         */
        abstract class SettingsBuilderKt {
            public static void addIntSlider(
                    SettingsBuilder settingsBuilder,
                    String title,
                    int value,
                    IntRange range,
                    Drawable drawable,
                    boolean enabled,
                    Object customKey,
                    Function1 labelFormatter,
                    Function1 onChange) {
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(range, "range");
                Intrinsics.checkNotNullParameter(onChange, "onChange");
                // The slider helper turns this into an addFloatSlider call on the same builder, so
                // no int-specific item is ever created.
                SliderBuilderKt.addIntSlider(
                    settingsBuilder,
                    title,
                    value,
                    range,
                    drawable,
                    enabled,
                    customKey, labelFormatter, onChange);
            }

            public static void addFloatSlider(
                    SettingsBuilder settingsBuilder,
                    String title,
                    float value,
                    ClosedFloatingPointRange range,
                    float step,
                    Drawable drawable,
                    boolean enabled,
                    Object customKey,
                    Function1 labelFormatter,
                    Function1 onChange) {
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(range, "range");
                Intrinsics.checkNotNullParameter(onChange, "onChange");
                SliderBuilderKt.addFloatSlider(
                    settingsBuilder,
                    title,
                    value,
                    range,
                    step,
                    drawable,
                    enabled,
                    customKey, labelFormatter, onChange);
            }

            public static void addList(
                    SettingsBuilder settingsBuilder,
                    String title,
                    Object value,
                    List values,
                    Drawable drawable,
                    boolean enabled,
                    Object customKey,
                    Function1 labelProvider,
                    Function1 onChange) {
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(values, "values");
                Intrinsics.checkNotNullParameter(onChange, "onChange");
                // The helper maps the list onto an int slider over element indices before anything
                // is added.
                SliderBuilderKt.addList(
                    settingsBuilder,
                    title,
                    value,
                    values,
                    drawable,
                    enabled,
                    customKey, labelProvider, onChange);
            }

            public static void addResourceList(
                    SettingsBuilder settingsBuilder,
                    ComponentCallbacks componentCallbacks,
                    int titleRes,
                    Object value,
                    List values,
                    Integer iconRes,
                    boolean enabled,
                    Object customKey,
                    Function1 labelFormatter,
                    Function1 onChange) {
                Intrinsics.checkNotNullParameter(componentCallbacks, "$receiver");
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(values, "values");
                Intrinsics.checkNotNullParameter(onChange, "onChange");
                // The helper resolves the title and icon resources before continuing as a plain
                // list.
                SliderBuilderKt.addResourceList(
                    settingsBuilder,
                    componentCallbacks,
                    titleRes,
                    value,
                    values,
                    iconRes,
                    enabled,
                    customKey, labelFormatter, onChange);
            }

            public static void addSwitch(
                    SettingsBuilder settingsBuilder,
                    String title,
                    boolean checked,
                    boolean enabled,
                    Object customKey,
                    Function0 onCheck) {
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(onCheck, "onCheck");
                // The switch helper wraps the arguments in one SwitchItem and adds it.
                SwitchBuilderKt.addSwitch(
                    settingsBuilder,
                    title,
                    checked,
                    enabled,
                    customKey,
                    onCheck);
            }
        }
    }

    /**
     * Slider-style entries. Implementations receive raw arguments, and the helpers below show how
     * each form reduces to the next.
     */
    public interface SliderBuilder extends ItemSink {
        void addIntSlider(
                String title,
                int value,
                IntRange range,
                Drawable drawable,
                boolean enabled,
                Object customKey,
                Function1 labelFormatter,
                Function1 onChange);

        void addFloatSlider(
                String title,
                float value,
                ClosedFloatingPointRange range,
                float step,
                Drawable drawable,
                boolean enabled,
                Object customKey,
                Function1 labelFormatter,
                Function1 onChange);

        void addList(
                String title,
                Object value,
                List values,
                Drawable drawable,
                boolean enabled,
                Object customKey,
                Function1 labelProvider,
                Function1 onChange);

        void addResourceList(
                ComponentCallbacks componentCallbacks,
                int titleRes,
                Object value,
                List values,
                Integer iconRes,
                boolean enabled,
                Object customKey,
                Function1 labelFormatter,
                Function1 onChange);

        
        /**
         * Conversion helpers. Each one turns its input into a simpler form and calls the next
         * method on the same builder, so a builder that delegates to them ends each call with a
         * single SliderItem.
         */
        abstract class SliderBuilderKt {
            /**
             * Defaults entry for addResourceList. A non-null marker is rejected with
             * UnsupportedOperationException. Otherwise each set bit of len replaces one argument
             * before the call reaches the builder's own addResourceList.
             */
            public static /* synthetic */ void addResourceList(
                    SliderBuilder sliderBuilder,
                    ComponentCallbacks componentCallbacks,
                    int titleRes,
                    Object value,
                    List values,
                    Integer iconRes,
                    boolean enabled,
                    Object customKey,
                    Function1 labelFormatter,
                    Function1 onChange,
                    int len,
                    Object marker) {
                if (marker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sliderList");
                }
                Integer num;
                boolean z;
                Object obj;
                Function1 function1;
                // Bit 8 drops the icon, bit 16 forces enabled to true, bit 32 clears customKey,
                // and bit 64 labels each value with toString. For example, len = 72 means no icon
                // and toString labels, while enabled and customKey are kept as passed.
                if ((len & 8) != 0) {
                    num = null;
                } else {
                    num = iconRes;
                }
                if ((len & 16) != 0) {
                    z = true;
                } else {
                    z = enabled;
                }
                if ((len & 32) != 0) {
                    obj = null;
                } else {
                    obj = customKey;
                }
                if ((len & 64) != 0) {
                    function1 = (Function1) item -> item.toString();
                } else {
                    function1 = labelFormatter;
                }
                sliderBuilder.addResourceList(componentCallbacks, titleRes, value, values, num, z, obj, function1, onChange);
            }

            /**
             * The range endpoints become floats, so IntRange 1..5 with value 3 becomes a float
             * slider over 1.0..5.0 that starts at 3.0.
             */
            public static void addIntSlider(
                    SliderBuilder sliderBuilder,
                    String title,
                    int value,
                    IntRange range,
                    Drawable drawable,
                    boolean enabled,
                    Object customKey,
                    Function1 labelFormatter,
                    Function1 onChange) {
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(range, "range");
                Intrinsics.checkNotNullParameter(onChange, "onChange");
                // The int slider is backed by a float slider with a step of 1; values are rounded back to ints.
                sliderBuilder.addFloatSlider(
                    title,
                    (float) value,
                    RangesKt.rangeTo((float) range.getFirst(), (float) range.getLast()),
                    1.0f,
                    drawable,
                    enabled,
                    customKey,
                    labelFormatter == null ? null : (Function1) (item) -> {
                            // Formats the rounded value, so the label shows the same int that
                            // onChange will receive. A null labelFormatter is passed on as null
                            // rather than wrapped.
                            return (String) labelFormatter.invoke(MathKt.roundToInt(((Number) item).floatValue()));
                        },
                    (Function1) (item2) -> {
                        // roundToInt turns the float back into an int; ties go up, so 2.5 arrives
                        // as 3, and a NaN value would throw IllegalArgumentException.
                        onChange.invoke(MathKt.roundToInt(((Number) item2).floatValue()));
                        return Unit.INSTANCE;
                    });
            }

            /**
             * End of the slider chain: all arguments go into one SliderItem, which is added to the
             * builder. Nothing here clamps value into range or checks step.
             */
            public static void addFloatSlider(
                    SliderBuilder sliderBuilder,
                    String title,
                    float value,
                    ClosedFloatingPointRange range,
                    float step,
                    Drawable drawable,
                    boolean enabled,
                    Object customKey,
                    Function1 labelFormatter,
                    Function1 onChange) {
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(range, "range");
                Intrinsics.checkNotNullParameter(onChange, "onChange");
                sliderBuilder.addItem(new SliderItem(
                    title,
                    value,
                    range, step,
                    drawable, enabled,
                    customKey, labelFormatter, onChange));
            }

            public static void addList(
                    SliderBuilder sliderBuilder,
                    String title,
                    Object value,
                    List values,
                    Drawable icon,
                    boolean enabled,
                    Object customKey,
                    Function1 labelProvider,
                    Function1 onChange) {
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(values, "values");
                Intrinsics.checkNotNullParameter(onChange, "onChange");

                // The list is shown as an int slider over the element indices.
                List list = kotlin.collections.CollectionsKt.toList((Iterable) values);
                // Indices come from the toList snapshot. The start is the value's position found
                // through equals, or 0 when indexOf gives -1. For example, values [a, b, c] with
                // value b start at 1 over 0..2, while value d starts at 0 on a. With duplicates
                // the first match wins.
                sliderBuilder.addIntSlider(title, RangesKt.coerceAtLeast(list.indexOf(value), 0), CollectionsKt.getIndices((Collection) list), icon, enabled, customKey, (Function1) (item) -> {
                        // getOrNull gives null for an index outside the snapshot. A null element
                        // or a missing labelProvider yields an empty label instead of failing.
                        // This formatter is never null, so addIntSlider always wraps it.
                        Object element = CollectionsKt.getOrNull(list, ((Number) item).intValue());
                        String label = null;
                        if (element != null && labelProvider != null) {
                            label = (String) labelProvider.invoke(element);
                        }
                        return label == null ? "" : label;
                    }, (Function1) (item2) -> {
                        // onChange fires only when the index maps to a non-null element, so
                        // out-of-range positions and null entries are ignored.
                        Object element = CollectionsKt.getOrNull(list, ((Number) item2).intValue());
                        if (element != null) {
                            onChange.invoke(element);
                        }
                        return Unit.INSTANCE;
                    });
            }

            /**
             * Resolves the title string and the optional icon through the Context returned for
             * componentCallbacks, then passes the converted arguments to the builder's addList.
             */
            public static void addResourceList(
                    SliderBuilder sliderBuilder,
                    ComponentCallbacks componentCallbacks,
                    int titleRes,
                    Object value,
                    List values,
                    Integer iconRes,
                    boolean enabled,
                    Object customKey,
                    Function1 labelFormatter,
                    Function1 onChange) {
                Intrinsics.checkNotNullParameter(componentCallbacks, "$receiver");
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(values, "values");
                Intrinsics.checkNotNullParameter(onChange, "onChange");

                Context context = ContextUtilsKt.getContext(componentCallbacks);
                // A null iconRes means no icon. Otherwise the drawable is loaded through
                // ContextUtilsKt.getDrawableCompat.
                Drawable drawable = iconRes != null ? ContextUtilsKt.getDrawableCompat(context, iconRes.intValue()) : null;

                // getString throws if titleRes is not a string resource in this Context.
                String string = context.getString(titleRes);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                sliderBuilder.addList(string, value, values, drawable, enabled, customKey, labelFormatter, onChange);
            }
        }
    }

    /**
     * Switch entries; the helper below shows the item each call is turned into.
     */
    public interface SwitchBuilder extends ItemSink {
        void addSwitch(
                String title,
                boolean checked,
                boolean enabled,
                Object customKey,
                Function0 onCheck);

        
        abstract class SwitchBuilderKt {
            /**
             * Defaults entry for addSwitch. A non-null marker is rejected with
             * UnsupportedOperationException. Bit 4 forces enabled to true and bit 8 clears
             * customKey, so len = 12 applies both defaults while title, checked and onCheck pass
             * as given.
             */
            public static /* synthetic */ void addSwitch(
                    SwitchBuilder switchBuilder,
                    String title,
                    boolean checked,
                    boolean enabled,
                    Object customKey,
                    Function0 onCheck,
                    int len,
                    Object marker) {
                if (marker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: switch");
                }
                if ((len & 4) != 0) {
                    enabled = true;
                }
                if ((len & 8) != 0) {
                    customKey = null;
                }
                switchBuilder.addSwitch(title, checked, enabled, customKey, onCheck);
            }

            /**
             * Wraps the arguments in one SwitchItem and adds it. When customKey is null, the item
             * derives its key from the title.
             */
            public static void addSwitch(
                    SwitchBuilder switchBuilder,
                    String title,
                    boolean checked,
                    boolean enabled,
                    Object customKey,
                    Function0 onCheck) {
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(onCheck, "onCheck");
                switchBuilder.addItem(new SwitchItem(title, checked, enabled, customKey, onCheck));
            }
        }
    }

    public interface SettingsSection extends SettingsBuilder, SectionScope {
    }

    /**
     * Groups entries under a heading: text is the heading and block is the nested DSL.
     */
    public interface SectionScope {
        void addSection(String text, Function1 block);

        void addSectionFromResource(ComponentCallbacks componentCallbacks, int id, Function1 block);

        
        abstract class SectionScopeKt {
            /**
             * Looks up the heading from string resource id through the Context obtained from
             * receiver, then calls addSection with block unchanged. A null block is reported under
             * the name dsl.
             */
            public static void sectionFromResource(
                SectionScope scope,
                ComponentCallbacks receiver,
                int id,
                Function1 block) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(block, "dsl");
                Context context = ContextUtilsKt.getContext(receiver);
                String string = context.getString(id);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                scope.addSection(string, block);
            }
        }
    }
}

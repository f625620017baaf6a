/*
 * Sets up one mode card view holder for the page list adapter and then refreshes it on each bind.
 * Setup wires two click targets: the small image dispatches an add action by mode type, and the
 * whole card reports the type and card view to onMode. Each bind reads the current item from the
 * holder, shows the add image only for types 0 and 1, and fills in the icons, the title and a
 * transition name from the ModeItem.
 */
package app.pagelist;

import android.view.View;

import app.R;
import app.databinding.CardItemBinding;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Invoked by the adapter delegate once per created holder; every holder it sets up shares these
 * three callbacks.
 */
final class ModeDelegate extends Lambda implements Function1 {
    final Function0 onAddList;
    final Function0 onAddNumSession;
    final Function2 onMode;

    ModeDelegate(
        final Function0 onAddList,
        final Function0 onAddNumSession,
        final Function2 onMode
    ) {
        super(1);
        this.onAddList = onAddList;
        this.onAddNumSession = onAddNumSession;
        this.onMode = onMode;
    }

    /**
     * Reads the type from the holder at click time, so a recycled holder acts on the item bound
     * now. Type 0 calls onAddNumSession, type 1 calls onAddList, and any other type does nothing,
     * which matches the image being hidden for those types.
     */
    private static final void onAddClick(
        final AdapterDelegateViewHolder holder,
        final Function0 onAddList,
        final Function0 onAddNumSession,
        final View it
    ) {
        Intrinsics.checkNotNullParameter(holder, "$this_adapterDelegate");
        Intrinsics.checkNotNullParameter(onAddList, "$onAddList");
        Intrinsics.checkNotNullParameter(onAddNumSession, "$onAddNumSession");
        switch (((PageListItem.ModeItem)holder.getItem()).getType()) {
            case 0:
                onAddNumSession.invoke();
                break;
            case 1:
                onAddList.invoke();
                break;
        }
    }

    /**
     * Sends the current type, boxed as Integer, together with itemView, the same root that carries
     * the transition name set in the bind step.
     */
    private static final void onModeClick(
        final Function2 onMode,
        final AdapterDelegateViewHolder holder,
        final View it
    ) {
        Intrinsics.checkNotNullParameter(onMode, "$onMode");
        Intrinsics.checkNotNullParameter(holder, "$this_adapterDelegate");
        final Integer type = ((PageListItem.ModeItem)holder.getItem()).getType();
        final View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        onMode.invoke(type, itemView);
    }

    public final void bind(final AdapterDelegateViewHolder adapterDelegate) {
        Intrinsics.checkNotNullParameter(adapterDelegate, "$this$adapterDelegate");
        // Everything above the inner bind block runs once per holder: the binding, both listeners
        // and the two labels resolved below are created here and reused on every later bind.
        final CardItemBinding bind = CardItemBinding.bind(adapterDelegate.itemView);
        Function0 addList = onAddList;
        final Function0 addNumSession = onAddNumSession;
        final Function2 mode = onMode;
        bind.avatarImage.setOnClickListener(view -> onAddClick(adapterDelegate, addList, addNumSession, view));
        bind.getRoot().setOnClickListener(view -> onModeClick(mode, adapterDelegate, view));
        final String listLabel = adapterDelegate.getString(R.string.add_list);
        final String numSessionLabel = adapterDelegate.getString(R.string.add_num_session);
        adapterDelegate.bind(new Function1() {
            // Runs on every bind; the list is the payload list and is only null-checked, so a
            // partial rebind still redoes the full update.
            public final void bindItem(final List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                final View avatarImage = bind.avatarImage;
                final String description = listLabel;
                final String numSessionDescription = numSessionLabel;
                Intrinsics.checkNotNull(avatarImage);
                // only the list and number session modes offer an add action
                avatarImage.setVisibility((((((PageListItem.ModeItem)adapterDelegate.getItem()).getType() == 1 || ((PageListItem.ModeItem)adapterDelegate.getItem()).getType() == 0) ? 1 : 0) != 0) ? 0 : 8);
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so type 1 shows the image and
                // type 2 hides it. The default branch below is reached only if a visible image had
                // a type other than 0 or 1, which the line above rules out.
                if (avatarImage.getVisibility() == 0) {
                    switch (((PageListItem.ModeItem)adapterDelegate.getItem()).getType()) {
                        case 0:
                            avatarImage.setContentDescription(numSessionDescription);
                            break;
                        case 1:
                            avatarImage.setContentDescription(description);
                            break;
                        default:
                            throw new IllegalStateException(("Unexpected mode type: " + ((PageListItem.ModeItem)adapterDelegate.getItem()).getType()).toString());
                    }
                }
                // Both images get the same icon resource. The title is a string resource id, so
                // setText(int) resolves it from resources.
                bind.actionImage.setImageResource(((PageListItem.ModeItem)adapterDelegate.getItem()).getIcon());
                bind.statusImage.setImageResource(((PageListItem.ModeItem)adapterDelegate.getItem()).getIcon());
                bind.titleText.setText(((PageListItem.ModeItem)adapterDelegate.getItem()).getTitle());
                final View root = bind.getRoot();
                root.setTransitionName(adapterDelegate.getString(R.string.transition_name, String.valueOf(((PageListItem.ModeItem)adapterDelegate.getItem()).getType())));
            }

            @Override
            public Object invoke(final Object o) {
                bindItem((List) o);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public Object invoke(final Object o) {
        bind((AdapterDelegateViewHolder) o);
        return Unit.INSTANCE;
    }
}

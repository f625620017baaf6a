/*
 * Fills an offer row on every bind: the title view gets the item's text, and the second view gets
 * its labels and notes. The item is read from the holder on each call, so a reused holder always
 * shows its current OfferItem, and the payload list is only checked for null.
 */
package billing;

import android.widget.TextView;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class SubscriptionTextBinder extends Lambda implements Function1 {
    SubscriptionTextBinder(TextView labelView, AdapterDelegateViewHolder adapterDelegate, TextView extraView) {
        super(1);
        this.labelView = labelView;
        this.adapterDelegate = adapterDelegate;
        this.extraView = extraView;
    }

    final TextView labelView;

    final AdapterDelegateViewHolder adapterDelegate;

    final TextView extraView;

    public final void bindTexts(List it) {
        Intrinsics.checkNotNullParameter(it, "it");

        this.labelView.setText(((OfferItem)this.adapterDelegate.getItem()).getText());
        String joinedLabels = CollectionsKt.joinToString(((OfferItem)this.adapterDelegate.getItem()).getLabels(), " • ", "", "", -1, "...", null);
        // A blank join becomes null so that listOfNotNull drops it and no empty block is left
        // behind.
        String extraView = (!StringsKt.isBlank(joinedLabels)) ? joinedLabels : null;
        String joinedNotes = CollectionsKt.joinToString(((OfferItem)this.adapterDelegate.getItem()).getNotes(), "\n", "", "", -1, "...", null);
        joinedNotes = (!StringsKt.isBlank(joinedNotes)) ? joinedNotes : null;
        // Example: labels A and B with one note N give "A • B", a blank line, then "N". With no
        // labels and no notes, the view is set to an empty string.
        this.extraView.setText(CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{extraView, joinedNotes}), "\n\n", "", "", -1, "...", null));
    }

    @Override
    public Object invoke(Object payloads) {
        bindTexts((List) payloads);
        return Unit.INSTANCE;
    }
}

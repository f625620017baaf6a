/*
 * Turns billing periods and renewal terms into localized text and builds the list-adapter delegate
 * for offer rows. periodText joins one localized quantity for each non-zero period component.
 * renewalText wraps that text for a trial, or picks a fixed string for no auto-renewal.
 * buildAdapterDelegate combines a layout, an OfferItem type check, a per-holder setup block and
 * ItemViewInflater into a DslListAdapterDelegate; the setup block wires clicks and hands text
 * binding to SubscriptionTextBinder.
 */
package billing;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.R;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class SubscriptionAdapters {
   public static final String renewalLabel(Product.Renewal self, Context context) { return renewalText(self, context); }

   /**
    * onItemClick receives the item that is bound to the row at the moment it is clicked.
    */
   public static final AdapterDelegate<List<OfferItem>> createAdapterDelegate(Function1 onItemClick) { return buildAdapterDelegate(onItemClick); }

   // Formats a non-zero quantity with its plural unit, or returns null for zero.
   private static  final String quantityText(Context context, int quantity, int pluralsId) {
      Integer value = Integer.valueOf(quantity);
      if (value.intValue() == 0)
         value = null;
      if (value == null)
         return null;

      // getQuantityString picks the plural word from the count, and quantity_unit then combines
      // the number with that word. Negative counts are not filtered and still produce text.
      return context.getString(R.string.quantity_unit, Integer.valueOf(quantity),
            context.getResources().getQuantityString(pluralsId, value.intValue()));
   }

   public static final String periodText(BillingPeriod period, Context context) {
      Intrinsics.checkNotNullParameter(period, "<this>");
      Intrinsics.checkNotNullParameter(context, "context");

      // Example: a period of 1 year and 3 days yields two non-null parts joined by a single space,
      // while the zero months and weeks drop out. A limit of -1 means no truncation, so "..." is
      // never appended. An all-zero period gives an empty string.
      return CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{
            quantityText(context, period.getYears(), R.plurals.years),
            quantityText(context, period.getMonths(), R.plurals.months),
            quantityText(context, period.getWeeks(), R.plurals.weeks),
            quantityText(context, period.getDays(), R.plurals.days)}), " ", "", "", -1, "...", null);
   }

   /**
    * A Trial puts the trial word and its period text into label_with_period; NoAutoRenew maps to a
    * fixed string; any other Renewal subclass throws NoWhenBranchMatchedException.
    */
   private static  final String renewalText(Product.Renewal renewal, Context context) {
      String text;
      if(renewal instanceof Product.Renewal.Trial) {
         text = context.getString(R.string.label_with_period, context.getString(R.string.trial), periodText(((Product.Renewal.Trial)renewal).getPeriod(), context));

         Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      }  else if(Intrinsics.areEqual(renewal, Product.Renewal.NoAutoRenew.INSTANCE)) {
         text = context.getString(R.string.noAutoRenew);

         Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      }  else throw new NoWhenBranchMatchedException();

      return text;
   }

   private static  final AdapterDelegate buildAdapterDelegate(Function1 onItemClick) {
      int layoutId = R.layout.item_offer;

      // Runs once for each created view holder: it finds the two text views, installs the click
      // listener and registers the text binder.
      final class AdapterDelegateInit extends Lambda implements Function1 {
         AdapterDelegateInit() {
            super(1);
         }

         private static final void onItemClick(Function1 onItemClick, AdapterDelegateViewHolder holder, View view) {
            Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
            Intrinsics.checkNotNullParameter(holder, "$this_adapterDelegate");

            onItemClick.invoke(holder.getItem());
         }

         public final void bindItem(AdapterDelegateViewHolder holder) {
            Intrinsics.checkNotNullParameter(holder, "$this$adapterDelegate");

            TextView labelView = (TextView)holder.itemView.findViewById(R.id.offer_title);
            TextView extraView = (TextView)holder.itemView.findViewById(R.id.offer_details);

            // The listener reads holder.getItem() at click time, so a recycled holder reports its
            // current item, not the one it had when it was created.
            holder.itemView.setOnClickListener(v -> onItemClick(onItemClick, holder, v));

            // bind registers SubscriptionTextBinder to run with the payload list each time an item
            // is bound to this holder.
            holder.bind(new SubscriptionTextBinder(labelView, holder, extraView));
         }

         @Override
         public Object invoke(Object holder) {
            bindItem((AdapterDelegateViewHolder) holder);
            return Unit.INSTANCE;
         }
      }
      AdapterDelegateInit init = new AdapterDelegateInit();

      final class ItemMatcher extends Lambda implements Function3 {
         ItemMatcher() {
            super(3);
         }

         /**
          * Only the item's type decides the match; the list and position are ignored.
          */
         public final Boolean matches(Object item, List items, int position) {
            Intrinsics.checkNotNullParameter(items, "$noName_1");

            return Boolean.valueOf(item instanceof OfferItem);
         }

         @Override
         public Object invoke(Object item, Object items, Object position) {
            return matches(item, (List) items, ((Number) position).intValue());
         }
      }
      ItemMatcher matcher = new ItemMatcher();
      ItemViewInflater inflater = ItemViewInflater.INSTANCE;

      return new DslListAdapterDelegate(layoutId, matcher, init, inflater);
   }

}

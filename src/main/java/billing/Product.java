/*
 * Describes a purchasable product as a set of observable streams and setters, and nests the
 * parcelable value types that carry its store data. ProductDetails is sealed to Sub, a
 * subscription holding a list of SubOffer, and Inapp, a one-time item with a single price. Each
 * SubOffer pairs a token and a price with a BillingPeriod and a list of Renewal labels, where a
 * Renewal is either the NoAutoRenew singleton or a Trial with its own period. Parcel layouts nest:
 * a Sub writes each offer inline, and an offer writes its period's four ints inline and then its
 * labels with their class names.
 */
package billing;

import android.os.Parcel;
import android.os.Parcelable;


import app.context.EventChannel;

import kotlin.Result;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public interface Product {
   /**
    * Lets a holder expose its product; Subscription.SubscriptionOwner implements it by returning
    * its subscription.
    */
   interface ProductHolder {
      Product getProduct();

   }

   EventChannel<ProductDetails> getDetails();

   StateFlow<Result<List<String>>> getPeriodInfo();

   EventChannel<?> getPricing();

   EventChannel<Unit> getRenewal();

   void setReceipt(String receipt);

   void update(String key, String value);

   void setToValue(String value);

   /**
    * One offer of a subscription. All four constructor arguments must be non-null, or Intrinsics
    * throws a NullPointerException.
    */
   public final class SubOffer implements Parcelable {
      public static final Parcelable.Creator<SubOffer> CREATOR = new Creator();
      private final String token;
      private final String price;
      private final BillingPeriod period;
      /**
       * Raw list that getLabels hands out typed as Renewal; writeToParcel casts each element to
       * Parcelable, so every element must be a Parcelable or writing throws ClassCastException.
       */
      private final List labels;

      public String getPrice() { return this.price; }

      public int describeContents() { return 0; }

      public SubOffer(String token, String price, BillingPeriod period, List labels) {
         super();
         Intrinsics.checkNotNullParameter(token, "token");
         Intrinsics.checkNotNullParameter(price, "price");
         Intrinsics.checkNotNullParameter(period, "period");
         Intrinsics.checkNotNullParameter(labels, "labels");
         this.token = token;
         this.price = price;
         this.period = period;
         this.labels = labels;
      }

      public String toString() {
         return "SubOffer(token=" + this.token + ", price=" + this.price + ", period=" + this.period + ", labels=" + this.labels + ")";
      }

      public int hashCode() {
         int result = this.token.hashCode();
         result = 31 * result + this.price.hashCode();
         result = 31 * result + this.period.hashCode();
         // Uses the list's own hashCode, which depends on element order, in line with equals
         // below.
         return 31 * result + this.labels.hashCode();
      }

      public boolean equals(Object other) {
         if (this == other)
            return true;
         if (!(other instanceof SubOffer))
            return false;
         SubOffer subOffer = (SubOffer) other;
         // Equal only when token, price, period and labels all match. Labels compare as lists, so
         // the same renewals in another order are not equal.
         return !(!Intrinsics.areEqual(this.token, subOffer.token) || !Intrinsics.areEqual(this.price, subOffer.price) || !Intrinsics.areEqual(this.period, subOffer.period) || !Intrinsics.areEqual(this.labels, subOffer.labels));
      }

      public String getToken() { return this.token; }

      /**
       * Layout: token, price, the period's four ints, the label count, then each label. Creator
       * reads in exactly this order.
       */
      public  void writeToParcel(Parcel out, int flags) {
         Intrinsics.checkNotNullParameter(out, "out");

         out.writeString(this.token);
         out.writeString(this.price);
         this.period.writeToParcel(out, flags);
         List labels = this.labels;

         out.writeInt(labels.size());
         for (Object label : labels) {

            // writeParcelable stores the label's class name before its fields, so the reader can
            // find the right Creator for NoAutoRenew or Trial.
            out.writeParcelable((Parcelable)label, flags);
         }
      }

      public BillingPeriod getPeriod() { return this.period; }

      public List<Renewal> getLabels() { return this.labels; }

      public static final class Creator implements Parcelable.Creator {
         @Override
         public final SubOffer createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String token = parcel.readString();
            String price = parcel.readString();
            BillingPeriod period = BillingPeriod.CREATOR.createFromParcel(parcel);
            int size = parcel.readInt();
            // Presized to the count just read; the loop then reads exactly that many labels.
            ArrayList labels = new ArrayList(size);
            for (int i = 0; i != size; i++) {
               // Resolves the stored class name through the class loader that loaded SubOffer.
               labels.add(parcel.readParcelable(SubOffer.class.getClassLoader()));
            }
            return new SubOffer(token, price, period, labels);
         }

         @Override
         public final SubOffer[] newArray(int size) {
            return new SubOffer[size];
         }
      }

   }

   /**
    * Only Sub and Inapp may extend this. Each subclass keeps its own id, name and desc fields and
    * implements the abstract getters from them.
    */
   public abstract sealed class ProductDetails implements Parcelable permits ProductDetails.Sub, ProductDetails.Inapp {
      private final String id;
      private final String name;
      private final String desc;

      /**
       * The marker argument is ignored; this only forwards to the private constructor.
       */
      public ProductDetails(String id, String name, String desc, DefaultConstructorMarker marker) {
         this(id, name, desc);
      }

      private ProductDetails(String id, String name, String desc) {
         this.id = id;
         this.name = name;
         this.desc = desc;
      }

      public abstract String getDescription();

      public abstract String getName();

      public abstract String getId();


      /**
       * A subscription product described by a list of offers, which may be empty.
       */
      public static final class Sub extends Product.ProductDetails {
         public static final Parcelable.Creator<Sub> CREATOR = new Creator();
         private final String id;
         private final String name;
         private final String desc;
         private final List offers;

         public  int describeContents() { return 0; }

         public Sub(String id, String name, String desc, List offers) {
            super(id, name, desc, null);
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(desc, "desc");
            Intrinsics.checkNotNullParameter(offers, "offers");
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.offers = offers;
         }

         public String toString() {
            return "Sub(id=" + this.id + ", name=" + this.name + ", desc=" + this.desc + ", offers=" + this.offers + ")";
         }

         public int hashCode() {
            int result = this.id.hashCode();
            result = 31 * result + this.name.hashCode();
            result = 31 * result + this.desc.hashCode();
            return 31 * result + this.offers.hashCode();
         }

         public boolean equals(Object other) {
            if (this == other)
               return true;
            if (!(other instanceof Sub))
               return false;
            Sub sub = (Sub) other;
            // Compares all four fields; offers compare element by element through SubOffer.equals.
            return !(!Intrinsics.areEqual(this.id, sub.id) || !Intrinsics.areEqual(this.name, sub.name) || !Intrinsics.areEqual(this.desc, sub.desc) || !Intrinsics.areEqual(this.offers, sub.offers));
         }

         @Override public String getDescription() { return this.desc; }

         @Override public String getName() { return this.name; }

         @Override public String getId() { return this.id; }

         public List<SubOffer> getOffers() { return this.offers; }

         /**
          * Layout: id, name, desc, the offer count, then each offer written inline through
          * SubOffer.writeToParcel with no class name, because the element type is fixed.
          */
         public  void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");

            out.writeString(this.id);
            out.writeString(this.name);
            out.writeString(this.desc);
            List offers = this.offers;

            out.writeInt(offers.size());
            // Each element is cast to SubOffer, so the list must hold only offers.
            for (Object offer : offers) {
               ((SubOffer)offer).writeToParcel(out, flags);
            }
         }

         public static final class Creator implements Parcelable.Creator {
            @Override
            public final Sub createFromParcel(Parcel parcel) {
               Intrinsics.checkNotNullParameter(parcel, "parcel");
               String id = parcel.readString();
               String name = parcel.readString();
               String desc = parcel.readString();
               int size = parcel.readInt();
               // Reads back exactly the count that was written, decoding each offer directly with
               // SubOffer.CREATOR to match the inline layout.
               ArrayList offers = new ArrayList(size);
               for (int i = 0; i != size; i++) {
                  offers.add(SubOffer.CREATOR.createFromParcel(parcel));
               }
               return new Sub(id, name, desc, offers);
            }

            @Override
            public final Sub[] newArray(int size) {
               return new Sub[size];
            }
         }

      }


      /**
       * A one-time product whose price is a single string instead of a list of offers.
       */
      public static final class Inapp extends Product.ProductDetails {
         public static final Parcelable.Creator<Inapp> CREATOR = new Creator();
         private final String id;
         private final String name;
         private final String desc;
         private final String price;

         public int describeContents() { return 0; }

         public Inapp(String id, String name, String desc, String price) {
            super(id, name, desc, null);
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(desc, "desc");
            Intrinsics.checkNotNullParameter(price, "price");
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.price = price;
         }

         public String toString() {
            return "Inapp(id=" + this.id + ", name=" + this.name + ", desc=" + this.desc + ", price=" + this.price + ")";
         }

         public int hashCode() {
            int result = this.id.hashCode();
            result = 31 * result + this.name.hashCode();
            result = 31 * result + this.desc.hashCode();
            return 31 * result + this.price.hashCode();
         }

         public boolean equals(Object other) {
            if (this == other)
               return true;
            if (!(other instanceof Inapp))
               return false;
            Inapp inapp = (Inapp) other;
            return !(!Intrinsics.areEqual(this.id, inapp.id) || !Intrinsics.areEqual(this.name, inapp.name) || !Intrinsics.areEqual(this.desc, inapp.desc) || !Intrinsics.areEqual(this.price, inapp.price));
         }

         @Override public String getDescription() { return this.desc; }

         @Override public String getName() { return this.name; }

         @Override public String getId() { return this.id; }

         public String getPrice() { return this.price; }

         /**
          * Four strings, in the order id, name, desc, price.
          */
         public  void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");

            out.writeString(this.id);
            out.writeString(this.name);
            out.writeString(this.desc);
            out.writeString(this.price);
         }

         public static final class Creator implements Parcelable.Creator {
            @Override
            public final Inapp createFromParcel(Parcel parcel) {
               Intrinsics.checkNotNullParameter(parcel, "parcel");
               // Arguments evaluate left to right, so the four readString calls take id, name,
               // desc and price in the order they were written.
               return new Inapp(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final Inapp[] newArray(int size) {
               return new Inapp[size];
            }
         }

      }
   }


   /**
    * Describes how an offer renews. renewalText in SubscriptionAdapters handles only NoAutoRenew
    * and Trial and throws NoWhenBranchMatchedException for any other subclass.
    */
   public abstract class Renewal implements Parcelable {

      public Renewal(DefaultConstructorMarker marker) {
         this();
      }

      private Renewal() { }

      public static final class NoAutoRenew extends Product.Renewal {
         /**
          * Single shared instance, set in the static block below; the constructor is private.
          */
         public static final Product.Renewal.NoAutoRenew INSTANCE;
         public static final Parcelable.Creator<NoAutoRenew> CREATOR = new Creator();

         private NoAutoRenew() {
            super(null);
         }

         public  int describeContents() { return 0; }

         public  String toString() { return "NoAutoRenew"; }

         /**
          * All NoAutoRenew values are equal, so any fixed hash keeps the equals and hashCode
          * contract.
          */
         public  int hashCode() { return 1990746467; }

         public  boolean equals(Object other) {
            if (this == other)
               return true;
            // Any NoAutoRenew equals any other; the cast result is not used.
            if (!(other instanceof Product.Renewal.NoAutoRenew))
               return false;
            Product.Renewal.NoAutoRenew noAutoRenew = (Product.Renewal.NoAutoRenew) other;
            return true;
         }

         public  void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");

            // Writes a placeholder int so the object occupies a slot in the parcel.
            // createFromParcel reads and discards it, so both sides must stay in step.
            out.writeInt(1);
         }

         static {
            Product.Renewal.NoAutoRenew it = new Product.Renewal.NoAutoRenew();
            INSTANCE = it;
         }

         public static final class Creator implements Parcelable.Creator {
            @Override
            public final NoAutoRenew createFromParcel(Parcel parcel) {
               Intrinsics.checkNotNullParameter(parcel, "parcel");
               parcel.readInt();
               // Returns the shared instance instead of a new object, so code that compares
               // against INSTANCE still matches after a round trip through a parcel.
               return NoAutoRenew.INSTANCE;
            }

            @Override
            public final NoAutoRenew[] newArray(int size) {
               return new NoAutoRenew[size];
            }
         }
      }


      /**
       * A trial renewal that lasts for the given period.
       */
      public static final class Trial extends Product.Renewal {
         public static final Parcelable.Creator<Trial> CREATOR = new Creator();
         private final BillingPeriod period;


         public  int describeContents() { return 0; }

         public BillingPeriod getPeriod() { return this.period; }

         public Trial(BillingPeriod period) {
            super(null);
            Intrinsics.checkNotNullParameter(period, "period");
            this.period = period;
         }

         public String toString() { return "Trial(period=" + this.period + ")"; }

         public int hashCode() { return this.period.hashCode(); }

         public boolean equals(Object other) {
            if (this == other)
               return true;
            if (!(other instanceof Trial))
               return false;
            Trial trial = (Trial) other;
            return Intrinsics.areEqual(this.period, trial.period);
         }

         public  void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");

            // Only the period's four ints are written; Creator rebuilds the period from them.
            this.period.writeToParcel(out, flags);
         }

         public static final class Creator implements Parcelable.Creator {
            @Override
            public final Trial createFromParcel(Parcel parcel) {
               Intrinsics.checkNotNullParameter(parcel, "parcel");
               return new Trial(BillingPeriod.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final Trial[] newArray(int size) {
               return new Trial[size];
            }
         }
      }
   }
}

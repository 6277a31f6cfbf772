/*
 * Future-chaining function whose kind selects the call. Kind 1 calls load on the object from
 * services.c's get(), cast to StatusLoader. Every other kind calls fetch on the object from
 * services.b's get(), cast to StatusFetcher.
 */
package unnamed;

public final class StatusMapper implements FutureFunction {
   public final byte kind;
   public final ads_mobile_sdk.ty2 services;

   public StatusMapper(ads_mobile_sdk.ty2 services, byte droppedHead) {
      this.kind = droppedHead;
      this.services = services;
   }

   @Override
   public final ListenableFuture apply(Object input) {
      byte droppedHead = this.kind;
      ads_mobile_sdk.ty2 services = this.services;
      switch(droppedHead) {
         case 0: {
            // The input is only cast and never used, and an input of another type throws
            // ClassCastException.
            Boolean flag = (Boolean)input;
            return ((StatusFetcher)services.b.get()).fetch();
         }
         case 1: {
            ads_mobile_sdk.y64 event = (ads_mobile_sdk.y64)input;
            return ((StatusLoader)services.c.get()).load();
         }
         case 2: {
            Boolean flag = (Boolean)input;
            return ((StatusFetcher)services.b.get()).fetch();
         }
         default: {
            Boolean flag = (Boolean)input;
            return ((StatusFetcher)services.b.get()).fetch();
         }
      }
   }
}

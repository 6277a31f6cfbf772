/*
 * Handles a dialog button press in one of two modes, fixed by whichever constructor built the
 * listener. Mode 0 launches a coroutine on the controller's d field that runs a y22 built from the
 * title, location, description, activity and callback. Mode 1 builds a calendar event-edit intent
 * from the same text fields plus optional begin and end times, and gives it to the callback
 * instead of starting it. The three untyped argument slots are cast back in onClick to the types
 * their constructor stored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Set to 0 or 1 by the two constructors; onClick treats any value other than 0 as the calendar
     * path.
     */
    public final byte mode;
    /**
     * firstArg, secondArg and thirdArg hold controller, activity and callback in mode 0, or begin
     * time, end time and callback in mode 1.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final String title;
    public final String location;
    public final String description;

    public DialogActionListener(ads_mobile_sdk.z22 controller, String title, String location, String description, Activity activity, ads_mobile_sdk.d61 callback) {
        this.mode = 0;
        this.firstArg = controller;
        this.title = title;
        this.location = location;
        this.description = description;
        this.secondArg = activity;
        this.thirdArg = callback;
    }

    public DialogActionListener(String title, String location, String description, Long begin, Long end, ads_mobile_sdk.z02 callback) {
        this.mode = 1;
        this.title = title;
        this.location = location;
        this.description = description;
        this.firstArg = begin;
        this.secondArg = end;
        this.thirdArg = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A mismatch between mode and the stored slot types would make the casts below throw
        // ClassCastException.
        switch (mode) {
            case 0: {
                ads_mobile_sdk.z22 controller = (ads_mobile_sdk.z22) firstArg;
                Activity activity = (Activity) secondArg;
                ads_mobile_sdk.d61 callback = (ads_mobile_sdk.d61) thirdArg;
                CoroutineLaunch.launch(controller.d, null, null,
                        new ads_mobile_sdk.y22(controller, title, callback, location, description, activity, null), 3);
                return;
            }
            default: {
                Long begin = (Long) firstArg;
                Long end = (Long) secondArg;
                ads_mobile_sdk.z02 callback = (ads_mobile_sdk.z02) thirdArg;

                Intent intent = new Intent("android.intent.action.EDIT")
                        .setData(CalendarContract.Events.CONTENT_URI);
                intent.putExtra("title", title);
                intent.putExtra("eventLocation", location);
                intent.putExtra("description", description);

                // A null begin or end is left out of the intent rather than unboxed, which would
                // throw NullPointerException.
                if (begin != null) {
                    intent.putExtra("beginTime", begin.longValue());
                }
                if (end != null) {
                    intent.putExtra("endTime", end.longValue());
                }
                // 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000), and setFlags replaces any
                // flags already on the intent.
                intent.setFlags(268435456);
                // The intent is not started here; it is handed to the a method of the callback's c
                // field.
                callback.c.a(intent);
                return;
            }
        }
    }
}

/*
 * A LiveEventBus event holding one boolean, fixed when the event is built.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class DismissKeyboardBoolEvent implements LiveEvent {
    public boolean dismiss;

    public DismissKeyboardBoolEvent(boolean dismiss) {
        this.dismiss = dismiss;
    }
}

/*
 * Wraps one EventSettings value so that EventBus subscribers can receive it by this class.
 */
package com.garbelix.weatherradarmaps.models.eventbus;

/** EventBus message about a settings-driven change in the tabs. */
public class MessageEventSettings {
    public final EventSettings event;

    public MessageEventSettings(EventSettings event) {
        this.event = event;
    }
}

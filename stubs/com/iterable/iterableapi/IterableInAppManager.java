// Stand-in for Iterable's Android SDK (not served): the in-app message queue. Messages come in through
// addMessage (the run or a test plays the server); showMessage records what was shown.
package com.iterable.iterableapi;

import java.util.ArrayList;
import java.util.List;

public class IterableInAppManager {
    private boolean autoDisplayPaused;
    private final List<IterableInAppMessage> messages = new ArrayList<>();
    private final List<IterableInAppMessage> shownMessages = new ArrayList<>();

    public boolean isAutoDisplayPaused() {
        return autoDisplayPaused;
    }

    public void setAutoDisplayPaused(boolean paused) {
        autoDisplayPaused = paused;
    }

    /** The live queue: clearing it drops the messages. */
    public List<IterableInAppMessage> getMessages() {
        return messages;
    }

    public void addMessage(IterableInAppMessage message) {
        messages.add(message);
    }

    public void showMessage(IterableInAppMessage message) {
        message.read = true;
        shownMessages.add(message);
    }

    public List<IterableInAppMessage> getShownMessages() {
        return shownMessages;
    }
}

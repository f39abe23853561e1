// Stand-in for Iterable's Android SDK (not served): one in-app message.
package com.iterable.iterableapi;

public class IterableInAppMessage {
    private final String messageId;
    private final String html;
    boolean read;

    public IterableInAppMessage(String messageId, String html) {
        this.messageId = messageId;
        this.html = html;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getHtml() {
        return html;
    }

    public boolean isRead() {
        return read;
    }
}

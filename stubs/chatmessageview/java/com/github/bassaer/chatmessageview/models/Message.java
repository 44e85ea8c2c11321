// Stands in for ChatMessageView's Message (not served): one chat bubble, text or picture.
package com.github.bassaer.chatmessageview.models;

import android.graphics.Bitmap;

import java.util.Calendar;

public class Message {
    public enum Type { TEXT, PICTURE }

    public interface OnBubbleClickListener {
        void onClick(Message message);
    }

    private User user;
    private boolean right;
    private String messageText;
    private Calendar createdAt = Calendar.getInstance();
    private boolean iconHidden;
    private Type type = Type.TEXT;
    private Bitmap picture;

    public User getUser() {
        return user;
    }

    public boolean isRight() {
        return right;
    }

    public String getMessageText() {
        return messageText;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public boolean isIconHidden() {
        return iconHidden;
    }

    public Type getType() {
        return type;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public static class Builder {
        private final Message message = new Message();

        public Builder setUser(User user) {
            message.user = user;
            return this;
        }

        /** True for a message of this device's user, shown on the right. */
        public Builder setRightMessage(boolean right) {
            message.right = right;
            return this;
        }

        public Builder setMessageText(String text) {
            message.messageText = text;
            return this;
        }

        public Builder setCreatedAt(Calendar createdAt) {
            message.createdAt = createdAt;
            return this;
        }

        public Builder hideIcon(boolean hide) {
            message.iconHidden = hide;
            return this;
        }

        public Builder setType(Type type) {
            message.type = type;
            return this;
        }

        public Builder setPicture(Bitmap picture) {
            message.picture = picture;
            return this;
        }

        public Message build() {
            return message;
        }
    }
}

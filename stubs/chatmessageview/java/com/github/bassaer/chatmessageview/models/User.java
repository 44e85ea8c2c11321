// Stands in for ChatMessageView's User (not served): who sent a message.
package com.github.bassaer.chatmessageview.models;

import android.graphics.Bitmap;

public class User {
    private final int id;
    private final String name;
    private final Bitmap icon;

    public User(int id, String name, Bitmap icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Bitmap getIcon() {
        return icon;
    }
}

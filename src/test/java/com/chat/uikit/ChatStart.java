package com.chat.uikit;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.chat.ChatServer;

/**
 * The chat app's start command (README): starts the server stand-in, points api_base_url at it, registers and logs
 * in a user through the API, makes a circle and a post, launches TabActivity as the launcher does and prints what
 * its first screen shows. Run: mvn -B test -Dtest=ChatStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ChatStart {

    @Test
    public void start() throws Exception {
        ChatServer server = Chat.server();
        System.out.println("chat server stand-in: " + server.url());
        Chat.logIn("ann");
        Chat.post("你好，论坛");
        Activity tabs = Chat.launch();
        View screen = tabs.getWindow().getDecorView();
        Chat.waitFor(() -> Chat.texts(screen).contains("你好，论坛"));
        System.out.println(tabs.getClass().getName() + " shows:");
        for (String text : Chat.texts(screen)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
    }
}

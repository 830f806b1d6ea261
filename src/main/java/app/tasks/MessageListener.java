package app.tasks;

import chat.ChannelClient;

/**
 * A socket channel listener, under the name the chat screens use.
 */
public interface MessageListener extends ChannelClient.ChannelListener {
}

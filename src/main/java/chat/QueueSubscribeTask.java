/*
 * Builds one #subscribe frame for an employer queue channel and sends it over the client's socket.
 * As a Runnable it can be handed to PickListView's single thread, which sends frames in the order
 * they were handed in.
 */
package chat;

import app.tasks.ChatClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscribes the socket to an employer queue channel, "csm_HOST_queue_ID_students", which carries
 * the wait-time and rep-availability updates for the students waiting in that queue.
 */
public final class QueueSubscribeTask implements Runnable {
    public final ChatClient chatClient;
    public final String host;
    public final String queueId;
    public final String userId;

    public QueueSubscribeTask(ChatClient chatClient, String host, String queueId, String userId) {
        this.chatClient = chatClient;
        this.host = host;
        this.queueId = queueId;
        this.userId = userId;
    }

    @Override
    public void run() {
        JSONObject message = new JSONObject();
        try {
            message.put("event", "#subscribe");
            JSONObject subscription = new JSONObject();
            // With host "h1" and queue "42" the channel is csm_h1_queue_42_students.
            subscription.put("channel", "csm_" + host + "_queue_" + queueId + "_students");
            JSONObject channelData = new JSONObject();
            channelData.put("host", host);
            channelData.put("channelType", "public");
            channelData.put("userId", userId);
            subscription.put("data", channelData);
            message.put("data", subscription);
            // Takes the next cid from the client's shared counter; the counter moves on even if
            // the socket turns out null and nothing is sent.
            message.put("cid", chatClient.callIdCounter.getAndIncrement());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no socket the frame is dropped, not queued or retried.
        if (chatClient.webSocket != null) {
            chatClient.webSocket.send(message.toString());
        }
    }
}

package com.obmebex.app.chatDispatcher.events;

/**
 * Asks the chat dispatcher to leave the signed-in user's channel.
 */
public class UnsubscribeToChannelAction {
}

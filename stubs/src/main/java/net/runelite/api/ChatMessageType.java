/* Stand-in for the host's API: kinds of chat message. */
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE,
	SPAM,
	WELCOME,
	PUBLICCHAT
}

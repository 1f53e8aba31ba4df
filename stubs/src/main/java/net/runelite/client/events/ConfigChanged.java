/* Stand-in for the host: posted when a config value is set. */
package net.runelite.client.events;

public class ConfigChanged
{
}

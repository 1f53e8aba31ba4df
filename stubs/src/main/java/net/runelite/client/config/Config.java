/* Stand-in for the host: the type of every config interface. */
package net.runelite.client.config;

public interface Config
{
}

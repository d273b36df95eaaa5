// Stand-in for the jangod template engine's NodeList (jangod is not served by Maven Central).
package net.asfun.jangod.tree;

public class NodeList
{
}

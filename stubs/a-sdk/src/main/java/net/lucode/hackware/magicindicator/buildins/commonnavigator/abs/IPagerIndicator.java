// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}

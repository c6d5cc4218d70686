// Stand-in for Umeng share's SnsPlatform (not served): the board entry that was tapped
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}

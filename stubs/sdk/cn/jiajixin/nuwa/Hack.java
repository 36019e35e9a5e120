package cn.jiajixin.nuwa;

/**
 * Stand-in for the Nuwa hot-fix SDK's Hack class: an empty class that classes name so that the
 * real SDK could tell patched classes apart. Nothing is loaded through it here.
 */
public class Hack {
}

package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the Fragmentation library's SupportFragment: the fragment type SupportActivity
 * loads, shows and hides. The app calls nothing of its own on it; BaseLazyMainFragment does its
 * own lazy init.
 */
public class SupportFragment extends Fragment {
}

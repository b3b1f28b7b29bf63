package com.zentevia.man.motor.fragment;

import com.zentevia.man.motor.util.BaseFragment;

/**
 * Template fragment, the twin of CopyActivity; MainActivity creates it but never shows it.
 */
public class FragmentCopy extends BaseFragment {
}

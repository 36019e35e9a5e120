package com.brinelia.h.weight.image;

/**
 * 即 h.weight.transform.BlurTransformation
 */
public class BlurTransformation extends com.brinelia.h.weight.transform.BlurTransformation {
}

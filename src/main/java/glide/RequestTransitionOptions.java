/*
 * Final, concrete TransitionOptions type for Glide requests that adds nothing to the inherited
 * options.
 */
package glide;

import com.bumptech.glide.TransitionOptions;

public final class RequestTransitionOptions<TranscodeType> extends TransitionOptions<RequestTransitionOptions<TranscodeType>, TranscodeType> {
}

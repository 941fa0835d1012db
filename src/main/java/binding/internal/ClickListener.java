package binding.internal;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's DebouncingOnClickListener under the name the bindings use: onClick lets one click per frame through
 * to doClick(View).
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}

/*
 * Abstract base for RecyclerView DiffUtil item callbacks that adds no behaviour of its own.
 */
package spay.payment;

import androidx.recyclerview.widget.DiffUtil;

public abstract class DiffItemCallback extends DiffUtil.ItemCallback {
}

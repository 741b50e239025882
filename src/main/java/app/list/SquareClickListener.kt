/*
 * Captures a fixed position, and the item is looked up in the adapter's current list only when the
 * tap happens.
 */
package app.list

import android.view.View

/**
 * A tap on a downloaded status: hands the item at the bound position to the adapter's listener.
 */
class SquareClickListener(val adapter: DownloadedStatusAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onItemClick(v, adapter.items[position], position)
    }
}

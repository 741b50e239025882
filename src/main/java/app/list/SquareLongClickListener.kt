/*
 * Because onLongClick returns true, the view does not go on to fire its click listener for the
 * same press. The item is read by the fixed position at press time.
 */
package app.list

import android.view.View

/**
 * A long press on a downloaded status: hands the item at the bound position to the adapter's
 * listener and consumes the press.
 */
class SquareLongClickListener(val adapter: DownloadedStatusAdapter, val position: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.listener.onItemLongClick(v, adapter.items[position], position)
        return true
    }
}

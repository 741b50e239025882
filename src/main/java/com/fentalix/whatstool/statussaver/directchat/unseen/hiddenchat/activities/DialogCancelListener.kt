/*
 * Shared dialog button listener that only cancels the dialog, whichever button was pressed.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities

import android.content.DialogInterface

object DialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}

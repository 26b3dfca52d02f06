/*
 * Lets a caller open PermissionWizardActivity with no input and get its result code back
 * unchanged, such as Activity.RESULT_OK (-1).
 */
package com.lorrevan.ubm.ui.permission

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class PermissionContract : ActivityResultContract<Unit, Int>() {
    override fun createIntent(context: Context, input: Unit?): Intent {
        return Intent(context, PermissionWizardActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return resultCode
    }
}

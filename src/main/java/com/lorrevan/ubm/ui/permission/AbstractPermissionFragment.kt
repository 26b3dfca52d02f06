/*
 * Shows one permission on a screen: a title, a description and a button whose label says whether
 * the permission is held. Subclasses supply the texts, the check and the request. onCreateView
 * inflates the binding. onViewCreated fills in the texts and sets up the button, and onResume
 * refreshes the label. The binding can be used only after onCreateView has run.
 */
package com.lorrevan.ubm.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.FragmentAbstractPermissionBinding

abstract class AbstractPermissionFragment : Fragment() {
    /**
     * Assigned in onCreateView; because it is lateinit, any earlier access throws.
     */
    private lateinit var binding: FragmentAbstractPermissionBinding

    abstract fun permissionTitle(): String

    abstract fun permissionDesc(): String

    abstract fun permissionGranted(): Boolean

    /**
     * Implementations call onGranted once the permission is held, so the button label can be
     * refreshed.
     */
    abstract fun requestPermission(onGranted: () -> Unit)

    abstract fun getPermissionTabName(): String

    private fun setupUI() {
        binding.textViewPermissionName.text = permissionTitle()
        binding.textViewPermissionDesc.text = permissionDesc()
        updateButtonText()
    }

    private fun setButtonClickListener() {
        binding.buttonPermission.setOnClickListener {
            // A click while already granted does nothing, so the button can only start a request.
            if (!permissionGranted()) {
                requestPermission {
                    updateButtonText()
                }
            }
        }
    }

    private fun getButtonText(): String {
        // For example, when permissionGranted returns false the label is the request_permission
        // string.
        return if (permissionGranted()) {
            getString(R.string.permission_granted)
        } else {
            getString(R.string.request_permission)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_abstract_permission,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setButtonClickListener()
    }

    override fun onResume() {
        super.onResume()
        // Reads the state again when the user comes back, for instance from a system screen opened
        // by requestPermission.
        updateButtonText()
    }

    fun updateButtonText() {
        binding.buttonPermission.text = getButtonText()
    }

}

/*
 * Wraps the JobSearchBinding inflate call as a three-argument function object, with a single
 * shared instance kept in the companion object.
 */
package app.jobs3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.JobSearchBinding as FragmentAllJobBinding
class JobBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentAllJobBinding> {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup?, attach: Boolean): FragmentAllJobBinding {
        return FragmentAllJobBinding.inflate(inflater, root, attach)
    }

    companion object {
        val inflater = JobBindingInflater()
    }
}

package app.listeners

import android.view.View
import app.jobs3.JobSearchFragment

/** The job search banner that offers to clear the search: a click leaves the search. */
class SearchClickListener(val fragment: JobSearchFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.exitSearch()
    }
}

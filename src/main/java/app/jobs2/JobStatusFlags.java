/*
 * Groups jobs into six lists by application status and lets one job's favorite or notInterested
 * flag be changed by job id across all of them. Each update method searches every list in turn for
 * the first Job whose jobId equals the given id. The comparison uses Objects.equals, so a null id
 * matches a null jobId. It then calls set with the new value on the matching flag. A list without
 * a match is left alone, and a job present in several lists is updated in each; sortOrder starts
 * empty and is not read by these methods.
 */
package app.jobs2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Lists of job objects whose flags can be updated by job id.
 */
public final class JobStatusFlags {
    /**
     * All six lists are final and created empty in the constructor, so callers fill them in place.
     * They must not hold null entries, since the searches read jobId from each element.
     */
    public final ArrayList<Job> applied;
    public final ArrayList<Job> interviewing;
    public final ArrayList<Job> offered;
    public final ArrayList<Job> rejected;
    public final ArrayList<Job> withdrawn;
    public final ArrayList<Job> archived;
    public String sortOrder;

    public JobStatusFlags() {
        this.applied = new ArrayList();
        this.interviewing = new ArrayList();
        this.offered = new ArrayList();
        this.rejected = new ArrayList();
        this.withdrawn = new ArrayList();
        this.archived = new ArrayList();
        this.sortOrder = "";
    }

    /**
     * Sets favorite on the first match in each list; later entries with the same id inside one
     * list are not touched.
     */
    public final void setSavedFlag(String jobId, boolean value) {
        Iterator iterator = this.applied.iterator();
        Object elem;

        //applied
        do {
            // The check sits at the top of the loop, so an empty list or an exhausted iterator
            // yields null instead of the last element examined.
            if (!iterator.hasNext()) {
                elem = null;
                break;
            }
            elem = iterator.next();
        } while(!Objects.equals(((Job)elem).jobId, jobId));
        // elem is null here only when no element of the list matched.
        Job appliedJob = (Job)elem;
        if (appliedJob != null) {
            appliedJob.favorite.set(value);
        }

        //interviewing
        iterator = this.interviewing.iterator();
        do {
            if (!iterator.hasNext()) {
                elem = null;
                break;
            }
            elem = iterator.next();
        } while(!Objects.equals(((Job)elem).jobId, jobId));
        Job interviewingJob = (Job)elem;
        if (interviewingJob != null) {
            interviewingJob.favorite.set(value);
        }

        //offered
        iterator = this.offered.iterator();
        do {
            if (!iterator.hasNext()) {
                elem = null;
                break;
            }
            elem = iterator.next();
        } while(!Objects.equals(((Job)elem).jobId, jobId));
        Job offeredJob = (Job)elem;
        if (offeredJob != null) {
            offeredJob.favorite.set(value);
        }

        //rejected
        iterator = this.rejected.iterator();
        do {
            if (!iterator.hasNext()) {
                elem = null;
                break;
            }
            elem = iterator.next();
        } while(!Objects.equals(((Job)elem).jobId, jobId));
        Job rejectedJob = (Job)elem;
        if (rejectedJob != null) {
            rejectedJob.favorite.set(value);
        }

        //withdrawn
        iterator = this.withdrawn.iterator();
        do {
            if (!iterator.hasNext()) {
                elem = null;
                break;
            }
            elem = iterator.next();
        } while(!Objects.equals(((Job)elem).jobId, jobId));
        Job withdrawnJob = (Job)elem;
        if (withdrawnJob != null) {
            withdrawnJob.favorite.set(value);
        }

        // The archived search breaks explicitly on a match, but finds the same first match as the
        // loops above.
        iterator = this.archived.iterator();
        do {
            if (!iterator.hasNext()) {
                elem = null;
                break;
            }
            Object archived = iterator.next();
            if (Objects.equals(((Job)archived).jobId, jobId)) {
                elem = archived;
                break;
            }
        } while(true);

        Job archivedJob = (Job)elem;
        if (archivedJob != null) {
            archivedJob.favorite.set(value);
        }
    }

    /**
     * Mirrors setSavedFlag over the same six lists in the same order, but sets notInterested
     * instead of favorite.
     */
    public final void setHiddenFlag(String jobId, boolean value) {
        var iterator = this.applied.iterator();

        Object elem;

        do {
            if (!iterator.hasNext()) {
                elem = null;
                break;
            }
            elem = iterator.next();
        } while(!Objects.equals(((Job)elem).jobId, jobId));
        Job appliedJob = (Job) elem;
        if (appliedJob != null) {
            appliedJob.notInterested.set(value);
        }

        iterator = this.interviewing.iterator();
        do {
            if (!iterator.hasNext()) {
                elem = null;
                break;
            }
            elem = iterator.next();
        } while(!Objects.equals(((Job)elem).jobId, jobId));
        Job interviewingJob = (Job)elem;
        if (interviewingJob != null) {
            interviewingJob.notInterested.set(value);
        }

        iterator = this.offered.iterator();
        do {
            if (!iterator.hasNext()) {
                elem = null;
                break;
            }
            elem = iterator.next();
        } while(!Objects.equals(((Job)elem).jobId, jobId));
        Job offeredJob = (Job)elem;
        if (offeredJob != null) {
            offeredJob.notInterested.set(value);
        }

        iterator = this.rejected.iterator();
        do {
            if (!iterator.hasNext()) {
                elem = null;
                break;
            }
            elem = iterator.next();
        } while(!Objects.equals(((Job)elem).jobId, jobId));
        Job rejectedJob = (Job)elem;
        if (rejectedJob != null) {
            rejectedJob.notInterested.set(value);
        }

        iterator = this.withdrawn.iterator();
        do {
            if (!iterator.hasNext()) {
                elem = null;
                break;
            }
            elem = iterator.next();
        } while(!Objects.equals(((Job)elem).jobId, jobId));
        Job withdrawnJob = (Job)elem;
        if (withdrawnJob != null) {
            withdrawnJob.notInterested.set(value);
        }

        iterator = this.archived.iterator();

        do {
            if (!iterator.hasNext()) {
                elem = null;
                break;
            }
            Object archived = iterator.next();
            if (Objects.equals(((Job)archived).jobId, jobId)) {
                elem = archived;
                break;
            }
        } while(true);

        Job archivedJob = (Job)elem;
        if (archivedJob != null) {
            archivedJob.notInterested.set(value);
        }
    }
}

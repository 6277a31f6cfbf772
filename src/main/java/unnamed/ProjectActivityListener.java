/*
 * Holds one ProjectActivity, fixed at construction and read directly through a public field.
 */
package unnamed;

import com.valnovan.phonto.project.ProjectActivity;

public final class ProjectActivityListener {
    public final ProjectActivity activity;

    public ProjectActivityListener(ProjectActivity activity) {
        this .activity = activity;
    }


}

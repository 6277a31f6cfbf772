/*
 * Read-only source of task lists and UI-thread timing totals in milliseconds.
 */
package unnamed;

import java.util.List;

public interface TaskStatsSource {
    List getTasks();

    List getSlowTasks();

    Long getMaxTimePerTaskInUiThreadMillis();

    Long getTotalTimeInUiThreadMillis();
}

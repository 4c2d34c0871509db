/*
 * Keeps the pos values of worklist entries in sequence per day, limited to the entry's employee
 * when it has one and across the whole day otherwise. A new entry without a position goes after
 * the current highest. A save that moves an entry shifts the entries the repository returns for
 * the old and new positions by one slot. A delete pulls later entries up by one.
 */
package vellenix.events;

import vellenix.model.employee.Employee;
import vellenix.model.worklist.Worklist;
import vellenix.repository.worklist.WorklistRepository;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.domain.Sort.Order;
import org.springframework.data.rest.core.annotation.HandleAfterDelete;
import org.springframework.data.rest.core.annotation.HandleBeforeCreate;
import org.springframework.data.rest.core.annotation.HandleBeforeSave;
import org.springframework.data.rest.core.annotation.RepositoryEventHandler;
import org.springframework.stereotype.Component;

@Component
@RepositoryEventHandler(Worklist.class)
public class WorklistRepositoryEventHandler {

	@Autowired
	private WorklistRepository worklistRepository;

	@HandleBeforeCreate
	public void handleBeforeWorklistCreate(Worklist worklist) {
		// Null and 0 both mean no position was given. Sorting descending puts the highest pos
		// first, so existing 1,2,3 gives 4 and an empty list gives 1.
		if (worklist.getPos() == null || worklist.getPos() == 0) {
			Sort sort = new Sort(new Order(Direction.DESC, "pos"));

			Date day = worklist.getDay();
			List<Worklist> lst;
			if (worklist.getEmployee() == null) {
				lst = worklistRepository.findAllByDay(day, sort);
			} else {
				lst = worklistRepository.findAllByDayAndEmployee(day, worklist.getEmployee(), sort);
			}

			int pos;
			if (lst.isEmpty()) {
				pos = 1;
			} else {
				pos = lst.get(0).getPos() + 1;
			}

			worklist.setPos(pos);
		}
	}

	@HandleBeforeSave
	public void handleBeforeWorklistSave(Worklist worklist) {
		int newPos = worklist.getPos();
		Integer oldPos = worklist.getOldPos();

		// oldPos is unboxed for the comparison, so values are compared. A missing old position or
		// an unchanged one leaves the neighbors alone.
		if (oldPos != null && oldPos != newPos) {
			Date day = worklist.getDay();
			Employee employee = worklist.getEmployee();
			List<Worklist> lst = null;

			Integer posMove = null;

			// Moving to a later slot, e.g. 2 to 5, gives each returned entry pos - 1; moving to an
			// earlier slot gives each pos + 1.
			if (oldPos < newPos) {
				if (employee == null) {
					lst = worklistRepository.findWorklistReorderDown(day, oldPos, newPos);
				} else {
					lst = worklistRepository.findWorklistReorderDown(day, employee, oldPos, newPos);
				}
				posMove = -1;
			} else if (oldPos > newPos) {
				if (employee == null) {
					lst = worklistRepository.findWorklistReorderUp(day, oldPos, newPos);
				} else {
					lst = worklistRepository.findWorklistReorderUp(day, employee, oldPos, newPos);
				}
				posMove = 1;
			}

			if (lst != null && !lst.isEmpty() && posMove != null) {
				for (Worklist wl : lst) {
					wl.setPos(wl.getPos() + posMove);
					worklistRepository.save(wl);
				}
				// flush writes the shifted neighbors to the database before the hook returns.
				worklistRepository.flush();
			}
		}
	}

	@HandleAfterDelete
	public void handleAfterWorklistDelete(Worklist worklist) {
		Date day = worklist.getDay();
		Employee employee = worklist.getEmployee();
		int pos = worklist.getPos();

		// Every later entry moves up by one, e.g. deleting pos 2 from 1..4 turns 3,4 into 2,3.
		Sort sort = new Sort(new Order(Direction.ASC, "pos"));
		List<Worklist> lst;
		if (employee == null) {
			lst = worklistRepository.findAllByDayAndPosGreaterThan(day, pos, sort);
		} else {
			lst = worklistRepository.findAllByDayAndEmployeeAndPosGreaterThan(day, employee, pos, sort);
		}

		for (Worklist wl : lst) {
			wl.setPos(wl.getPos() - 1);
			worklistRepository.save(wl);
		}
		worklistRepository.flush();
	}

}

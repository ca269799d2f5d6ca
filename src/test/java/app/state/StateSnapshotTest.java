/*
 * Checks by reflection that a freshly built StateSnapshot has no null declared field; a failure
 * names the field.
 */
package app.state;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import java.lang.reflect.Field;

public class StateSnapshotTest {
    @Test
    public void freshInstanceHasNoNullField() throws IllegalAccessException {
        StateSnapshot snapshot = new StateSnapshot();
        for (Field field : StateSnapshot.class.getDeclaredFields()) {
            assertNotNull(field.getName(), field.get(snapshot));
        }
    }
}

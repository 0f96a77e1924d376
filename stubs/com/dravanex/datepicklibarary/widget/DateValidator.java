// Stand-in for the date-picker library's DateValidator (not served here): a date is disabled where the controller puts it out of range.
package com.dravanex.datepicklibarary.widget;

public class DateValidator {
    private final DatePickerController controller;

    public DateValidator(DatePickerController controller) {
        this.controller = controller;
    }

    public boolean isDisabled(int year, int month, int day) {
        return controller != null && controller.isOutOfRange(year, month, day);
    }
}

/*
 * Subclasses TypeCapture to capture the List<School> type for JSON parsing.
 */
package com.torlator.csmandroid.ui.affiliated_schools

import schools.School
import reflect.TypeCapture

class SchoolListToken : TypeCapture<List<School>>() {
}

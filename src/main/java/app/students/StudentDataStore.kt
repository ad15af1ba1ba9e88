package app.students

import app.dao.FeeRepository

/** The student data the screens read, from the database behind [newDataDao]. */
class StudentDataStore(val newDataDao: FeeRepository)

package app.birthday

import app.dao.FeeRepository

/** Where the birthday list reads its students: the app's DAO and, through it, the database. */
class BirthdayRepository(val database: FeeRepository)

package app.attendance.data

/**
 * The due-fee card's data on the dashboard (MainScreenCollector kind 14) and on the batch screen.
 * No member of it is read yet, and nothing loads it: the card shows as it starts.
 */
class AttendanceData

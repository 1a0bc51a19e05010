UPDATE t_cookie_table
SET isTimerStart = '1';

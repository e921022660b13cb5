-- Stands in for the app's remote MySQL database (poems, articles, occasions, slider, users, plans,
-- referral codes) with a little made-up data. Loaded fresh by start.sh. Dates are epoch milliseconds.
DROP DATABASE IF EXISTS madeh;
CREATE DATABASE madeh CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
USE madeh;

CREATE TABLE matlab (id INT AUTO_INCREMENT PRIMARY KEY, feh VARCHAR(200), matn TEXT, f1 VARCHAR(100), f2 VARCHAR(100));
CREATE TABLE sher (id INT AUTO_INCREMENT PRIMARY KEY, feh VARCHAR(200), matn TEXT, hit INT DEFAULT 0, lik INT DEFAULT 0,
  sabk VARCHAR(255) DEFAULT '0', f1 VARCHAR(100), f2 VARCHAR(100), f3 VARCHAR(100), date BIGINT);
CREATE TABLE CATS (id INT AUTO_INCREMENT PRIMARY KEY, F1 VARCHAR(100), F2 VARCHAR(100), F3 VARCHAR(100), count INT, sort INT);
CREATE TABLE tagvim (id INT AUTO_INCREMENT PRIMARY KEY, date BIGINT, feh VARCHAR(200), f1 VARCHAR(100), f2_1 VARCHAR(500));
CREATE TABLE slider (id INT AUTO_INCREMENT PRIMARY KEY, stat INT, sort INT, txt VARCHAR(200), url VARCHAR(255), urlClick VARCHAR(255));
CREATE TABLE user_c1551 (id INT AUTO_INCREMENT PRIMARY KEY, tel VARCHAR(64), free INT DEFAULT 0, Start_Esht BIGINT DEFAULT 0,
  End_Esht BIGINT DEFAULT 0, market VARCHAR(32) DEFAULT '', send_stat INT DEFAULT 0, admin_token VARCHAR(255) DEFAULT '');
CREATE TABLE tbl_eshtrak_plan (id INT AUTO_INCREMENT PRIMARY KEY, market VARCHAR(32), txt VARCHAR(200), code VARCHAR(64), mablagh INT, mah INT);
CREATE TABLE UserFreeCode (id INT AUTO_INCREMENT PRIMARY KEY, userID VARCHAR(64), freeCode VARCHAR(32), mojodi INT DEFAULT 0);
CREATE TABLE userFreeCodeUse (id INT AUTO_INCREMENT PRIMARY KEY, freeCode VARCHAR(32), date BIGINT, sharghMode INT);
-- payout requests written by sabt_Tasvie (the app never reads this table)
CREATE TABLE tasvie (id INT AUTO_INCREMENT PRIMARY KEY, userID VARCHAR(64), name VARCHAR(100), phone VARCHAR(32),
  card VARCHAR(32), bank VARCHAR(100), date BIGINT, mablagh INT);

INSERT INTO matlab (feh, matn, f1, f2) VALUES
 ('آداب مجلس', 'مداح پیش از مجلس با وضو حاضر شود و متن را از پیش مرور کند.', 'آموزش مداحی', 'آداب'),
 ('تنفس در خواندن', 'نفس را از شکم بگیرید و در پایان هر مصرع آرام رها کنید.', 'آموزش مداحی', 'صدا'),
 ('گرم کردن صدا', 'پیش از مجلس چند دقیقه با صدای آرام زمزمه کنید.', 'آموزش مداحی', 'صدا'),
 ('سبک زمینه', 'زمینه با ضرب آرام آغاز می‌شود و بند آن تکرار می‌گردد.', 'سبک‌شناسی', 'زمینه'),
 ('سبک واحد', 'واحد ضرب تندتری دارد و با سینه‌زنی همراه است.', 'سبک‌شناسی', 'واحد'),
 ('شور و پایان مجلس', 'شور در پایان مجلس و با بیت‌های کوتاه خوانده می‌شود.', 'سبک‌شناسی', 'شور'),
 ('برنامه هفته', 'برنامه جلسات هفتگی در بخش جلسات آمده است.', 'اخبار', 'هیئت'),
 ('به‌روزرسانی برنامه', 'در نسخه تازه بخش دفتر شعر بهتر شده است.', 'اخبار', 'برنامه');

-- 32 poems (seq_1_to_32 is MariaDB's built-in sequence table); every third one has a melody
INSERT INTO sher (feh, matn, hit, lik, sabk, f1, f2, f3, date)
SELECT CONCAT(ELT(1 + seq % 6, 'ای ماه مدینه', 'گل نرگس', 'باب المراد', 'کریم اهل بیت', 'سفر کربلا', 'نور ولایت'), ' ', seq),
  ELT(1 + seq % 3, 'ای نور دل و دیده‌ی ما یا علی\nای تکیه‌گه خسته‌ی ما یا علی',
                   'در کوچه‌ی غم، سایه‌ی مادر پیداست\nاشکی که به دامن است، از آن دریاست',
                   'تا نام حسین بر زبان جاری شد\nاز دیده‌ی عاشقان گهر باری شد'),
  seq * 7, seq * 3,
  IF(seq % 3 = 0, CONCAT('http://dl.app-site.example/MelriRia/sabk/', seq, '.mp3'), '0'),
  ELT(1 + seq % 3, 'امام علی (ع)', 'حضرت زهرا (س)', 'امام حسین (ع)'),
  ELT(1 + seq % 4, 'غزل', 'مثنوی', 'زمینه', 'واحد'),
  ELT(1 + seq % 5, 'ولادت', 'شهادت', 'ولادت', 'شهادت', ''),
  (UNIX_TIMESTAMP() - seq * 86400) * 1000
FROM seq_1_to_32;

INSERT INTO CATS (F1, F2, F3, count, sort)
SELECT f1, f2, f3, COUNT(*), FIELD(f1, 'امام علی (ع)', 'حضرت زهرا (س)', 'امام حسین (ع)') FROM sher GROUP BY f1, f2, f3;

-- occasions relative to the load date: today, in 3, 10 and 20 days (noon), and one outside the 29-day window
INSERT INTO tagvim (date, feh, f1, f2_1) VALUES
 ((UNIX_TIMESTAMP(CURDATE()) + 43200) * 1000, 'ولادت امام علی (ع)', 'امام علی (ع)', 'f3%20%3D%20%27%D9%88%D9%84%D8%A7%D8%AF%D8%AA%27'),
 ((UNIX_TIMESTAMP(CURDATE() + INTERVAL 3 DAY) + 43200) * 1000, 'شهادت حضرت زهرا (س)', 'حضرت زهرا (س)', 'f3%20%3D%20%27%D8%B4%D9%87%D8%A7%D8%AF%D8%AA%27'),
 ((UNIX_TIMESTAMP(CURDATE() + INTERVAL 10 DAY) + 43200) * 1000, 'اربعین امام حسین (ع)', 'امام حسین (ع)', 'f2%20%3D%20%27%D8%B2%D9%85%DB%8C%D9%86%D9%87%27%20or%20f2%20%3D%20%27%D9%88%D8%A7%D8%AD%D8%AF%27'),
 ((UNIX_TIMESTAMP(CURDATE() + INTERVAL 20 DAY) + 43200) * 1000, 'ولادت امام حسین (ع)', 'امام حسین (ع)', 'f3%20%3D%20%27%D9%88%D9%84%D8%A7%D8%AF%D8%AA%27'),
 ((UNIX_TIMESTAMP(CURDATE() + INTERVAL 40 DAY) + 43200) * 1000, 'مناسبت دور', 'امام علی (ع)', 'f3%20%3D%20%27%D8%B4%D9%87%D8%A7%D8%AF%D8%AA%27');

INSERT INTO slider (stat, sort, txt, url, urlClick) VALUES
 (1, 1, 'جدیدترین اشعار هفته', 'http://dl.app-site.example/MelriRia/Slide/1.jpg', '0'),
 (1, 2, 'آموزش سبک‌های مداحی', 'http://dl.app-site.example/MelriRia/Slide/2.jpg', 'https://www.app-site.example'),
 (0, 3, 'اسلاید غیرفعال', 'http://dl.app-site.example/MelriRia/Slide/3.jpg', '0');

INSERT INTO user_c1551 (tel, free, Start_Esht, End_Esht, market, send_stat) VALUES
 ('358240051111110', 5, 0, 0, 'HamrahPay', 0),
 ('358240051111111', 0, (UNIX_TIMESTAMP() - 86400) * 1000, (UNIX_TIMESTAMP() + 29 * 86400) * 1000, 'hamrah', 1);

INSERT INTO tbl_eshtrak_plan (market, txt, code, mablagh, mah) VALUES
 ('hamrah', 'اشتراک یک ماهه', 'eshtrak_1', 10000, 1), ('hamrah', 'اشتراک سه ماهه', 'eshtrak_3', 25000, 3),
 ('hamrah', 'اشتراک شش ماهه', 'eshtrak_6', 45000, 6), ('hamrah', 'اشتراک یک ساله', 'eshtrak_12', 80000, 12),
 ('hamrahT', 'اشتراک یک ماهه (ویژه)', 'eshtrak_t1', 9000, 1), ('hamrahT', 'اشتراک سه ماهه (ویژه)', 'eshtrak_t3', 22000, 3),
 ('hamrahT', 'اشتراک شش ماهه (ویژه)', 'eshtrak_t6', 40000, 6), ('hamrahT', 'اشتراک یک ساله (ویژه)', 'eshtrak_t12', 72000, 12);

INSERT INTO UserFreeCode (userID, freeCode, mojodi) VALUES ('358240051111111', '1234567890', 5000);
INSERT INTO userFreeCodeUse (freeCode, date, sharghMode) VALUES
 ('1234567890', (UNIX_TIMESTAMP() - 5 * 86400) * 1000, 25000), ('1234567890', (UNIX_TIMESTAMP() - 2 * 86400) * 1000, 25000);

DELIMITER //
-- finds the device's user row, or makes one, and returns it (the app reads its id under an emptied column name)
CREATE PROCEDURE LoadFirstData(IN p_user VARCHAR(64), IN p_market VARCHAR(32), IN p_pdate VARCHAR(16), IN p_today BIGINT)
BEGIN
  IF NOT EXISTS (SELECT 1 FROM user_c1551 WHERE tel = p_user) THEN
    INSERT INTO user_c1551 (tel, market) VALUES (p_user, p_market);
  END IF;
  SELECT *, id AS `` FROM user_c1551 WHERE tel = p_user;
END//
-- one row: result 'true' when the code belongs to another user
CREATE PROCEDURE FreeCodeChech(IN p_user VARCHAR(64), IN p_code VARCHAR(32))
BEGIN
  IF EXISTS (SELECT 1 FROM UserFreeCode WHERE freeCode = p_code AND userID <> p_user) THEN
    SELECT 'true' AS result, 'کد معرف تایید شد' AS msg;
  ELSEIF EXISTS (SELECT 1 FROM UserFreeCode WHERE freeCode = p_code) THEN
    SELECT 'false' AS result, 'کد معرف خودتان قابل استفاده نیست' AS msg;
  ELSE
    SELECT 'false' AS result, 'کد معرف معتبر نیست' AS msg;
  END IF;
END//
-- sets the subscription period; with a code, records its use and credits the owner 10%
CREATE PROCEDURE newEshterack_HamrahPay(IN p_user VARCHAR(64), IN p_start BIGINT, IN p_end BIGINT, IN p_price INT,
  IN p_used INT, IN p_code VARCHAR(32), IN p_date BIGINT, IN p_x INT)
BEGIN
  UPDATE user_c1551 SET Start_Esht = p_start, End_Esht = p_end WHERE tel = p_user;
  IF p_used = 1 THEN
    INSERT INTO userFreeCodeUse (freeCode, date, sharghMode) VALUES (p_code, p_date, p_price);
    UPDATE UserFreeCode SET mojodi = mojodi + p_price DIV 10 WHERE freeCode = p_code;
  END IF;
END//
-- turns the balance into a subscription period and empties it
CREATE PROCEDURE freeMojodiToEshtrak(IN p_user VARCHAR(64), IN p_start BIGINT, IN p_end BIGINT)
BEGIN
  UPDATE user_c1551 SET Start_Esht = p_start, End_Esht = p_end WHERE tel = p_user;
  UPDATE UserFreeCode SET mojodi = 0 WHERE userID = p_user;
END//
-- records a payout request of the balance, empties the balance and returns the request's id
CREATE PROCEDURE sabt_Tasvie(IN p_user VARCHAR(64), IN p_name VARCHAR(100), IN p_phone VARCHAR(32), IN p_card VARCHAR(32),
  IN p_bank VARCHAR(100), IN p_date BIGINT)
BEGIN
  INSERT INTO tasvie (userID, name, phone, card, bank, date, mablagh)
    VALUES (p_user, p_name, p_phone, p_card, p_bank, p_date, IFNULL((SELECT mojodi FROM UserFreeCode WHERE userID = p_user LIMIT 1), 0));
  UPDATE UserFreeCode SET mojodi = 0 WHERE userID = p_user;
  SELECT LAST_INSERT_ID() AS id;
END//
DELIMITER ;

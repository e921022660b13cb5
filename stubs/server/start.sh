#!/bin/bash
# Brings up the stand-in for the app's remote server: Debian's MariaDB with schema.sql (fresh data on
# every run) and Gateway.java on 127.0.0.1:${STUBS_PORT:-8088}. Idempotent; needs root (apt, socket login).
set -e
cd "$(dirname "$0")"
PORT=${STUBS_PORT:-8088}
JAR_VER=3.5.6
JAR=~/.m2/repository/org/mariadb/jdbc/mariadb-java-client/$JAR_VER/mariadb-java-client-$JAR_VER.jar

if ! command -v mariadbd >/dev/null; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq && apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
  service mariadb start >/dev/null 2>&1 || {
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (setsid mysqld_safe >/dev/null 2>&1 &)
  }
  for i in $(seq 60); do mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE USER IF NOT EXISTS 'madeh'@'localhost' IDENTIFIED BY 'madeh';
  CREATE USER IF NOT EXISTS 'madeh'@'127.0.0.1' IDENTIFIED BY 'madeh';
  GRANT ALL ON madeh.* TO 'madeh'@'localhost'; GRANT ALL ON madeh.* TO 'madeh'@'127.0.0.1';"
mariadb < schema.sql

up() { (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null; }
if ! up; then
  [ -f "$JAR" ] || mvn -q dependency:get -Dartifact=org.mariadb.jdbc:mariadb-java-client:$JAR_VER >/dev/null
  (setsid nohup java -Djava.awt.headless=true -cp "$JAR" Gateway.java "$PORT" >/tmp/stubs-gateway.log 2>&1 &)
  for i in $(seq 60); do up && break; sleep 1; done
  up || { cat /tmp/stubs-gateway.log; exit 1; }
fi
echo "server stand-in up on http://127.0.0.1:$PORT"

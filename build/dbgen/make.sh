#!/usr/bin/env bash
# Rebuilds src/main/assets/db/calendar.db and dreams.db and the dream-category icons: DbGen
# writes the rows tab separated, sqlite3 imports them (values never enter SQL text).
set -euo pipefail
base=$(cd "$(dirname "$0")/../.." && pwd)
db=$base/src/main/assets/db
tmp=$(mktemp -d)
mkdir -p "$db" "$base/src/main/res/drawable-xxhdpi"
java -cp ~/.m2/repository/cn/6tail/lunar/1.6.3/lunar-1.6.3.jar "$base/build/dbgen/DbGen.java" \
  "$base/build/dbgen" "$tmp" "$base/src/main/res/drawable-xxhdpi"
rm -f "$db/calendar.db" "$db/dreams.db"
cd "$tmp"
# user_version matches DaoMaster.SCHEMA_VERSION, so greenDAO neither creates nor drops tables here.
sqlite3 "$db/calendar.db" <<'SQL'
CREATE TABLE bj (bj TEXT, gz TEXT);
CREATE TABLE wx (wx TEXT, gz TEXT);
CREATE TABLE advices (Code TEXT, dayGz TEXT, fetus TEXT, favonian TEXT, terrible TEXT);
CREATE TABLE IndexTable (_Date TEXT, jx TEXT, gz TEXT);
CREATE TABLE yj (jx TEXT, gz TEXT, yi TEXT, ji TEXT);
CREATE TABLE "explain" (ancient TEXT, prose TEXT);
.mode tabs
.import bj.tsv bj
.import wx.tsv wx
.import advices.tsv advices
.import IndexTable.tsv IndexTable
.import yj.tsv yj
.import explain.tsv explain
PRAGMA user_version = 1;
VACUUM;
SQL
sqlite3 "$db/dreams.db" <<'SQL'
CREATE TABLE dreams (_id INTEGER PRIMARY KEY, type TEXT, question TEXT, answer TEXT);
.mode tabs
.import dreams.tsv dreams
PRAGMA user_version = 1;
VACUUM;
SQL
rm -r "$tmp"

-- The names database that the store delivers as the app's OBB expansion file.
-- Meaning holds Base64 text of the meaning, which the name pages decode.
create table babyname (id integer primary key, Name varchar, Gender varchar, origin varchar, Meaning varchar);
insert into babyname values (1, 'Aditya', 'Male', 'Kannada', 'VGhlIHN1bg==');
insert into babyname values (2, 'Arjun', 'Male', 'Kannada', 'QnJpZ2h0LCBzaGluaW5n');
insert into babyname values (3, 'Ravi', 'Male', 'Kannada', 'VGhlIHN1bg==');
insert into babyname values (4, 'Rahul', 'Male', 'Kannada', 'RWZmaWNpZW50');
insert into babyname values (5, 'Suresh', 'Male', 'Kannada', 'UnVsZXIgb2YgdGhlIGdvZHM=');
insert into babyname values (6, 'Anitha', 'Female', 'Kannada', 'RnVsbCBvZiBncmFjZQ==');
insert into babyname values (7, 'Radha', 'Female', 'Kannada', 'UHJvc3Blcml0eQ==');
insert into babyname values (8, 'Rekha', 'Female', 'Kannada', 'QSBsaW5l');
insert into babyname values (9, 'Lakshmi', 'Female', 'Kannada', 'R29kZGVzcyBvZiB3ZWFsdGg=');
insert into babyname values (10, 'Kavya', 'Female', 'Kannada', 'UG9ldHJ5');
insert into babyname values (11, 'Anu', 'UNISEX', 'Kannada', 'QXRvbQ==');
insert into babyname values (12, 'Kiran', 'UNISEX', 'Kannada', 'UmF5IG9mIGxpZ2h0');
insert into babyname values (13, 'Sathya', 'UNISEX', 'Kannada', 'VHJ1dGg=');

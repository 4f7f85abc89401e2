-- Schema of the local mirror database (Java DB / Apache Derby) read by UserDatabaseStorage
-- and DistListDatabaseStorage. Run it once on an empty database, e.g. with Derby's ij:
--   org.apache.derby.tools.ij.runScript(connection, stream, "UTF-8", System.out, "UTF-8")
CREATE TABLE directoryservice (
    ID VARCHAR(64) NOT NULL PRIMARY KEY,
    Url VARCHAR(1024)
);
CREATE TABLE account (
    UserID VARCHAR(255) NOT NULL PRIMARY KEY,
    DirectoryServiceID VARCHAR(64) REFERENCES directoryservice(ID),
    Organization VARCHAR(255),
    Address VARCHAR(255),
    Title VARCHAR(255),
    ChristianName VARCHAR(255),
    Name VARCHAR(255),
    Street VARCHAR(255),
    StreetNumber VARCHAR(32),
    ZipCode VARCHAR(32),
    City VARCHAR(255),
    FederalState VARCHAR(255),
    Country VARCHAR(255),
    Email VARCHAR(255),
    CellPhone VARCHAR(64),
    Phone VARCHAR(64),
    Fax VARCHAR(64),
    CertificateHash VARCHAR(255),
    FilterID VARCHAR(255),
    Role VARCHAR(255),
    AccountGroup VARCHAR(255),
    Certificate BLOB(64K)
);
CREATE TABLE distributionlist (
    ID VARCHAR(255) NOT NULL PRIMARY KEY,
    Name VARCHAR(255),
    Description VARCHAR(1024)
);
CREATE TABLE distributionlist_account (
    ID VARCHAR(255) NOT NULL REFERENCES distributionlist(ID),
    UserID VARCHAR(255) NOT NULL,
    PRIMARY KEY (ID, UserID)
);
